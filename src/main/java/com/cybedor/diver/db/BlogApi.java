package com.cybedor.diver.db;

/**
 * The name some screens import api.BlogApi by.
 */
public class BlogApi extends com.cybedor.diver.api.BlogApi {
}
