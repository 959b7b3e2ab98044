/*
 * Holds a contact's name and phone-number list, both fixed at construction; the list is kept as
 * passed in, not copied.
 */
package com.com.classic.launcheren.lib;

import java.util.List;

/**
 * A contact: its name and its phone numbers.
 */
public class ItemContact {
    private final String name;
    private final List<ItemPhone> phone;

    public ItemContact(String name, List<ItemPhone> phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public List<ItemPhone> getPhone() {
        return phone;
    }
}
