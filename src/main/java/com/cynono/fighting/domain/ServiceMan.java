/*
 * Service staff entry with an id, image, service number and name, all printed by toString; id is a
 * Long because the sample id 651672464824537088 is far above the int maximum 2147483647.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class ServiceMan extends Response implements Serializable {

    /**
     * id : 651672464824537088
     * serviceNum : HDYdy709
     * name : 测试
     */
    public Long id;
    public String image;
    public String serviceNum;
    public String name;

    @Override
    public String toString() {
        return "ServiceMan{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", serviceNum='" + serviceNum + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
