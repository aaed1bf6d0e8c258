package com.priralor.endless;

public final class R {
}
