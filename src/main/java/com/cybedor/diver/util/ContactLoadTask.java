/*
 * Calls its loader's loadPhoneContacts and discards the returned list; results reach callers only
 * through TApplication.
 */
package com.cybedor.diver.util;

class ContactLoadTask implements Runnable {
    final ContactLoader loader;

    ContactLoadTask(ContactLoader contactLoader) {
        loader = contactLoader;
    }

    @Override
    public void run() {
        loader.loadPhoneContacts();
    }
}
