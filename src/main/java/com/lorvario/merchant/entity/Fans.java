/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.lorvario.merchant.entity;

public class Fans {

}
