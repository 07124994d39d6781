package com.cybedor.diver.data;

/**
 * The name some screens import api.BlogApi by.
 */
public class BlogApi extends com.cybedor.diver.api.BlogApi {
}
