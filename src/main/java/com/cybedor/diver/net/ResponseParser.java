package com.cybedor.diver.net;

public class ResponseParser {
}
