package com.cybedor.diver.data;

public class BlogApi {
}
