package com.cynono.fighting.domain;

public class Data {
    /**
     * Package-private field behind the getter and setter; as a Double it can be null.
     */
    Double prizeValue;

    public Double getPrizeValue() {
        return prizeValue;
    }

    public void setPrizeValue(Double prizeValue) {
        this.prizeValue = prizeValue;
    }

    @Override
    public String toString() {
        return "Data{" +
                "prizeValue=" + prizeValue +
                '}';
    }
}
