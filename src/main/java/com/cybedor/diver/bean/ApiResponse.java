package com.cybedor.diver.bean;

/**
 * A server answer as the certification and bar screens read it: a ResponseBean, whose status they
 * call the code and whose payload they call the data.
 */
public class ApiResponse extends ResponseBean {
}
