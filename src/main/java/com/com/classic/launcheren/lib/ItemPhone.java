package com.com.classic.launcheren.lib;

/**
 * One phone number of a contact.
 */
public class ItemPhone {
    private final String number;

    public ItemPhone(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
