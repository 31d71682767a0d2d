/*
 * Callback pair for running a keyword search and clearing it.
 */
package cn.com.elrotor.mobile.common.router.search;

public interface SearchInterface {

    void search(String keyWord);


    void clearSearch();
}
