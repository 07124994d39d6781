package com.cybedor.diver.api;

public class BlogApi {
}
