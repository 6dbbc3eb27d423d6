/*
 * Plain mutable holder for one category entry: an int id, a display name and an image URL. Both
 * list adapters choose their icons from the id and AllNewsListAdapter also shows the name, while
 * the URL is only stored.
 */
package excel.example.item;

public class ItemAllNews {
    private int CategoryId;
    private String CategoryName;

    public String getCategoryImageurl() {
        return CategoryImageUrl;
    }

    public void setCategoryImageurl(String categoryImageUrl) {
        CategoryImageUrl = categoryImageUrl;
    }

    private String CategoryImageUrl;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

}
