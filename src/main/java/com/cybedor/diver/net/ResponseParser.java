package com.cybedor.diver.net;

/**
 * The bar photo screen's name for parser.ResponseParser.
 */
public class ResponseParser extends com.cybedor.diver.parser.ResponseParser {
}
