package com.ElteTra.tsvfileviewer.model;

/**
 * One stored favourite: the file's display name and its absolute path.
 */
public class FavInfoModel {
    String name;
    String filepath;

    public FavInfoModel(String name, String filepath) {
        this.name = name;
        this.filepath = filepath;
    }

    public String getName() {
        return name;
    }

    public String getFilepath() {
        return filepath;
    }
}
