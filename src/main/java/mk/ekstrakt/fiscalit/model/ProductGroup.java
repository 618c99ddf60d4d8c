/*
 * Room entity for the product_groups table. Product rows refer to a group through
 * product_group_id, and the unique index on name makes storing a second group with the same name
 * fail.
 */
package mk.ekstrakt.fiscalit.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A named group of products, shown as one dashboard page.
 */
@Entity(tableName = "product_groups", indices = {@Index(value = {"name"}, unique = true)})
public class ProductGroup {
    // Assigned by the database when the group is inserted.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private Long id;

    @NonNull
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
