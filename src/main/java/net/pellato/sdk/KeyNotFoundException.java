/*
 * A checked exception with no message or cause, usable only inside this package.
 */
package net.pellato.sdk;

class KeyNotFoundException extends Exception {

    KeyNotFoundException() {
        super();
    }

}
