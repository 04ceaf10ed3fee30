package com.rendalia.inficfs.landmark;

public final class R {
}
