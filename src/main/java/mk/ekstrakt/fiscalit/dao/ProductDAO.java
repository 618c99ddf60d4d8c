/*
 * Declares the Room data access for the products table. It reads all products, a single product by
 * id, or the products of one product group, and it inserts, updates and deletes products. The last
 * query counts how many receipt items reference a given product.
 */
package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.Product;

@Dao
public interface ProductDAO {
    @Query("SELECT * FROM products")
    List<Product> getProducts();

    @Query("SELECT * FROM products WHERE id=:id LIMIT 1")
    Product getProductByID(Long id);

    @Query("SELECT * FROM products WHERE product_group_id=:productGroupID")
    List<Product> getProductsByGroup(Long productGroupID);

    @Insert
    void insert(Product... products);

    /**
     * A row that conflicts on the id or the unique name replaces the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOnConflictReplace(Product... products);

    @Update
    void update(Product... products);

    @Delete
    void delete(Product product);

    /**
     * Returns a count of receipt_items rows that point to the product, not a boolean. Zero means
     * no receipt item uses it, and any positive number means at least one does.
     */
    @Query("SELECT COUNT(*) as num FROM receipt_items WHERE product_id=:id")
    Long isProductUsed(Long id);
}
