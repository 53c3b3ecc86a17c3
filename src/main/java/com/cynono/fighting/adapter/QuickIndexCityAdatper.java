package com.cynono.fighting.adapter;

import android.app.Activity;

import com.cynono.fighting.activity.HomeQueryActivity;
import com.cynono.fighting.domain.Person;

import java.util.List;

/**
 * The city list of the violation query: a tap sets the city on HomeQueryActivity.
 */
public class QuickIndexCityAdatper extends QuickIndexAdatper {

    public QuickIndexCityAdatper(Activity activity, List<Person> list) {
        super(activity, list);
    }

    @Override
    protected void onSelect(Person person) {
        HomeQueryActivity.homeQueryActivity.setCarCity(person);
    }
}
