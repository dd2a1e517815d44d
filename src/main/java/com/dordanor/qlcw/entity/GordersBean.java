/*
 * Declares an empty entity type with no fields or methods.
 */
package com.dordanor.qlcw.entity;

public class GordersBean {

}
