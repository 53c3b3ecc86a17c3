/*
 * Holds a person entry that can be sorted by pinyin through Comparable.
 */
package com.cynono.fighting.domain;

public class Person extends Response implements Comparable<Person> {

    public Long id;
    public String name;
    public String pinyin;
    /**
     * 发动机号
     */
    public int engineno;
    /**
     * 车架号
     */
    public int classno;
    public int registno;
    /**
     * postTime is a long that toString leaves out.
     */
    public long postTime;

    @Override
    public String toString() {
        return "Person{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", engineno=" + engineno +
                ", classno=" + classno +
                ", registno=" + registno +
                '}';
    }

    /**
     * Orders by pinyin with String.compareTo, so "li" sorts before "wang". A null pinyin on either
     * side throws NullPointerException.
     */
    @Override
    public int compareTo(Person o) {
        return this.pinyin.compareTo(o.pinyin);
    }
}
