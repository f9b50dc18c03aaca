/*
 * A checked exception that takes a message and a cause, usable only within this package.
 */
package net.pellato.sdk;

class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

}
