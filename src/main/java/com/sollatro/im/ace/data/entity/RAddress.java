/*
 * Declares an empty class with no fields or methods.
 */
package com.sollatro.im.ace.data.entity;

public class RAddress {
}
