package excel.tamil.newspapers;

/**
 * The news of one category (Constant.CATEGORY_IDD, titled Constant.CATEGORY_TITLE): the newspaper
 * screen asking the server by category instead of by paper.
 */
public class Categories_page extends NewsPaper_page {

    {
        listQuery = "category_id=";
    }
}
