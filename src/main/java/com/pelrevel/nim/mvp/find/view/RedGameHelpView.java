package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.RedGameHelpTypeEntity;

import java.util.List;

/**
 * The categories of the game help.
 */
public interface RedGameHelpView {
    void onHelpTypesLoaded(List<RedGameHelpTypeEntity> types);

    void onLoadFailed(String msg);
}
