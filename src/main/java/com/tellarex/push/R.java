package com.tellarex.push;

public final class R {
}
