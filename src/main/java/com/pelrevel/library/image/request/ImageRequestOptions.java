package com.pelrevel.library.image.request;

import com.bumptech.glide.request.RequestOptions;

/**
 * How ImageLoader draws a picture (crop, placeholder, error picture...): Glide's RequestOptions.
 */
public class ImageRequestOptions extends RequestOptions {
}
