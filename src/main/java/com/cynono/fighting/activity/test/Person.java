/*
 * A row of the PERSON table: an id and a name, both nullable.
 */
package com.cynono.fighting.activity.test;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** The test screen's one entity, in the form greenDAO's generator gives it. */
@Entity
public class Person {
    /**
     * Left null for a new Person; the insert lets SQLite assign the next id, and PersonDao writes
     * it back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public Person() {
    }

    public Person(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
