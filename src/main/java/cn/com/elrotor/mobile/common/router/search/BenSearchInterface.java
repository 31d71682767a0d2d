package cn.com.elrotor.mobile.common.router.search;

public interface BenSearchInterface {
    /**
     * 点击搜索，回调给宿主，跳转到搜索页面
     *
     * @param keyWord 关键词
     * @param cat_id  栏目id
     */
    void searchWithCategory(String keyWord, String cat_id);


    void search(String keyWord);


    void clearSearch();
}
