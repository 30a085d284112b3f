package com.pelrevel.nim.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The last messages of the game rooms, kept in files under the app's files folder so a room shows them at once when
 * it opens again. A path is like "/bullfight_red/<user>/<room>"; the elements must be Serializable. The game pages
 * call the pair by three names (readList / saveList, load / save, read / write).
 */
public final class ChatCacheStore {
    private static final ChatCacheStore INSTANCE = new ChatCacheStore();

    private ChatCacheStore() {
    }

    public static ChatCacheStore getInstance() {
        return INSTANCE;
    }

    /** The list stored under the path; an empty list when none is. */
    @SuppressWarnings("unchecked")
    public <T> List<T> readList(Context context, String path) throws IOException, ClassNotFoundException {
        File file = new File(context.getFilesDir(), path);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<T>) in.readObject();
        }
    }

    public <T> void saveList(Context context, List<T> list, String path) throws IOException {
        File file = new File(context.getFilesDir(), path);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject((Serializable) new ArrayList<>(list));
        }
    }

    public <T> List<T> load(Context context, String path) throws IOException, ClassNotFoundException {
        return readList(context, path);
    }

    public <T> void save(Context context, List<T> list, String path) throws IOException {
        saveList(context, list, path);
    }

    public <T> List<T> read(Context context, String path) throws IOException, ClassNotFoundException {
        return readList(context, path);
    }

    public <T> void write(Context context, List<T> list, String path) throws IOException {
        saveList(context, list, path);
    }
}
