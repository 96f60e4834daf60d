/*
 * Holds the BuildType enum, whose one constant is PROD.
 */
package com.pritalia;

public class Const {

    public enum BuildType {
        PROD
    }
}
