package com.pelrevel.nim.module.main.ui;

import io.reactivex.functions.Function;

/**
 * Tick n of the advert's countdown -> seconds left.
 */
class CountdownMapper implements Function<Long, Long> {
    final AdvertisementActivity activity;

    CountdownMapper(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long apply(Long tick) {
        return activity.countdown - tick;
    }
}
