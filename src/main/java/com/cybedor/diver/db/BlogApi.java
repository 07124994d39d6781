package com.cybedor.diver.db;

public class BlogApi {
}
