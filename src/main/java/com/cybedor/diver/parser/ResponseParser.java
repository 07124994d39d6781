package com.cybedor.diver.parser;

public class ResponseParser {
}
