package cn.com.elrotor.mobile.base.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: refresh() asks for the first page, loadNextPage() for the one after the last
 * loaded. Subclasses request a page in requestPage and answer with onPageLoaded or onLoadFailed;
 * the items so far then go out through dataList, a failure's message through errorMessage.
 */
public abstract class MvvmBaseViewModel<D> extends ViewModel {
    public static final int FIRST_PAGE = 1;

    /** Every item of the pages loaded since the last refresh. */
    public final MutableLiveData<ArrayList<D>> dataList = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private int page = FIRST_PAGE - 1;
    private boolean hasNextPage = true;
    private boolean loading;
    private boolean dataUpdated;

    /** Asks for one page; the answer comes through onPageLoaded or onLoadFailed. */
    protected abstract void requestPage(int page);

    public void refresh() {
        loading = true;
        requestPage(FIRST_PAGE);
    }

    /**
     * Asks for the next page. While a page is on its way, or after the last page, nothing is
     * asked and the list goes out again unchanged, which ends the caller's load-more.
     */
    public void loadNextPage() {
        if (loading || !hasNextPage || page < FIRST_PAGE) {
            dataUpdated = false;
            dataList.postValue(dataList.getValue() == null ? new ArrayList<>() : dataList.getValue());
            return;
        }
        loading = true;
        requestPage(page + 1);
    }

    protected void onPageLoaded(int page, List<D> pageItems, boolean hasNextPage) {
        loading = false;
        this.page = page;
        this.hasNextPage = hasNextPage;
        ArrayList<D> items = new ArrayList<>();
        if (page > FIRST_PAGE && dataList.getValue() != null) {
            items.addAll(dataList.getValue());
        }
        items.addAll(pageItems);
        dataUpdated = page == FIRST_PAGE || !pageItems.isEmpty();
        dataList.postValue(items);
    }

    protected void onLoadFailed(String message) {
        loading = false;
        errorMessage.postValue(message);
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    /** Whether the last response changed the list. */
    public boolean isDataUpdated() {
        return dataUpdated;
    }
}
