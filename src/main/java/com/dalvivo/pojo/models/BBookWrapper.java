package com.dalvivo.pojo.models;

import com.dalvivo.modules.bbook.widgets.models.BBook;

import java.io.Serializable;

/**
 * A bbook template as the template list sends it: its name and thumbnail, and the book itself
 * under "values". Serializable, since screens pass it in their arguments.
 */
public class BBookWrapper implements Serializable {
    private String name;

    private String thumbnail;

    private BBook values;

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public BBook getValues() {
        return values;
    }
}
