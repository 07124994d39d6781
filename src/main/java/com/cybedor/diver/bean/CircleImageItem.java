package com.cybedor.diver.bean;

public class CircleImageItem {

}
