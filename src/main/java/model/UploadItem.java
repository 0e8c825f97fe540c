/*
 * Serializable entry describing an item to upload: key, display name, file path, list index, and
 * flags for selected, visible and enabled. equals and hashCode depend only on key, so two items
 * with the same key match in sets and maps whatever their other fields hold.
 */
package model;

import java.io.Serializable;

public class UploadItem implements Serializable {

    public String key;
    public String name;
    public String path;
    public boolean selected;
    /**
     * Starts true for every constructor except the two that take only a name, which set it false.
     */
    public boolean visible = true;
    public boolean enabled = false;
    public int index;

    public boolean isSelected() {
        return selected;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj==null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UploadItem)) {
            return false;
        }
        // Only the keys are compared, so both items need a non-null key at this point.
        return ((UploadItem) obj).key.equals(this.key);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int hashCode() {
        // Requires a non-null key; the no-argument and name-only constructors leave key null.
        return this.key.hashCode();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public UploadItem(String key, String name, String path, boolean selected) {
        this.key = key;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }

    public UploadItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Builds a hidden entry that has a name but no key, path or selection.
     */
    public UploadItem(String name) {
        this.name = name;
        this.visible = false;
    }

    public UploadItem() {
    }

    /**
     * Like the name-only constructor, and also sets the enabled flag.
     */
    public UploadItem(String name, boolean  enabled) {
        this.name = name;
        this.visible = false;
        this.enabled = enabled;
    }
}
