/*
 * Unchecked exception for the rxbus package, with a fixed serialVersionUID to keep serialization
 * compatible.
 */
package com.prinetia.xzz.rxbus.exception;

public class RxBusException extends RuntimeException {
    private static final long serialVersionUID = -9216499463500044540L;
}
