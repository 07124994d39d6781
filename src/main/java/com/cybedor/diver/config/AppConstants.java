package com.cybedor.diver.config;

public class AppConstants {
}
