/*
 * Pairs two project lists: urgent projects in donationProjects1 and benefit projects in
 * donationProjects0.
 */
package com.cynono.fighting.domain;

import com.cynono.fighting.domain.request.UrgentDonationProject;

import java.util.List;

public class DonationProjectsBean {


    public List<UrgentDonationProject> donationProjects1;
    public List<BenifitDonationProject> donationProjects0;

}
