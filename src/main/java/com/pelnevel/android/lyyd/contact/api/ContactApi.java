/*
 * Turns each contact-directory request into a call on the request-layer service plus an anonymous
 * response handler, and relays that handler's callbacks to listeners that the caller registers
 * through chained setters. A call method returns nothing. Its results come back only as onStart,
 * onFinish, onError and onSuccess, plus onComplete for the class list, on the listener field
 * picked for that request type. Listener fields are read when each callback fires, not when the
 * request is sent, so swapping or clearing a listener also redirects or silences responses already
 * under way. Some request pairs share one listener, while others have their own so they can
 * overlap.
 */
package com.pelnevel.android.lyyd.contact.api;

import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.contact.entity.AddressBookUserInfo;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.entity.OpenRole;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.contact.entity.YellowType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;

import java.util.ArrayList;

public class ContactApi {
    /**
     * Created once in the constructor and reused for every request. The name is fully qualified
     * because the request-layer class shares the simple name ContactApi with this class.
     */
    private com.pelnevel.android.lyyd.contact.request.ContactApi service;
    /**
     * Reset by clearListeners along with the others.
     */
    private ListResponseHandler<ClassAddressBook> classListener;
    /**
     * ResultAdapter listeners receive one parsed object in onSuccess and are fed by
     * ObjectResponseHandler requests. The ResponseAdapter fields below receive an ArrayList from
     * ListResponseHandler requests.
     */
    private ResultAdapter<AddressBook> addressBookListener;
    /**
     * Fed only by fetchUserInfo.
     */
    private ResultAdapter<AddressBookUserInfo> userInfoListener;
    /**
     * Kept apart from userInfoListener so that fetchUserInfo and fetchUserInfoPair can run
     * together and still report to different receivers.
     */
    private ResultAdapter<AddressBookUserInfo> userInfoExtListener;

    /**
     * Shared by fetchInitData and fetchInitDataAlt, so overlapping calls to the two reach this one
     * listener and differ only by tag.
     */
    private ResponseAdapter<InitData> initDataListener;
    private ResultAdapter<OpenRole> openRoleListener;
    /**
     * Shared by searchAddressBook and searchAddressBookAlt.
     */
    private ResponseAdapter<SearchAddressBook> searchListener;
    /**
     * Used only by searchAddressBookWithArgs, so that search can overlap the two plain searches
     * without mixing their results.
     */
    private ResponseAdapter<SearchAddressBook> searchExtListener;
    /**
     * Shared by addTopContact, deleteTopContact and hideRole. When several of these run at
     * once, one listener hears all of them and can only tell them apart by tag or content.
     */
    private ResultAdapter<String> stringListener;
    private ResultAdapter<YellowPage> yellowPageListener;
    private ResultAdapter<YellowType> yellowTypeListener;

    /**
     * Every listener starts as null, so requests sent before any setter is called still run, but
     * each of their callbacks is skipped by the null checks.
     */
    public ContactApi() {
        service = new com.pelnevel.android.lyyd.contact.request.ContactApi();
    }

    /**
     * Each setter replaces whatever was set before and returns this, so calls chain, as in new
     * ContactApi().setSearchListener(a).setStringListener(b). Passing null turns that callback
     * channel off.
     */
    public ContactApi setAddressBookListener(ResultAdapter<AddressBook> addressBookListener) {
        this.addressBookListener = addressBookListener;
        return this;
    }

    public ContactApi setClassListener(ListResponseHandler<ClassAddressBook> classListener) {
        this.classListener = classListener;
        return this;
    }

    public ContactApi setInitDataListener(ResponseAdapter<InitData> initDataListener) {
        this.initDataListener = initDataListener;
        return this;
    }

    public ContactApi setOpenRoleListener(ResultAdapter<OpenRole> openRoleListener) {
        this.openRoleListener = openRoleListener;
        return this;
    }

    public ContactApi setSearchExtListener(ResponseAdapter<SearchAddressBook> searchExtListener) {
        this.searchExtListener = searchExtListener;
        return this;
    }

    public ContactApi setSearchListener(ResponseAdapter<SearchAddressBook> searchListener) {
        this.searchListener = searchListener;
        return this;
    }

    public ContactApi setStringListener(ResultAdapter<String> stringListener) {
        this.stringListener = stringListener;
        return this;
    }

    public ContactApi setUserInfoExtListener(ResultAdapter<AddressBookUserInfo> infoExtListener) {
        this.userInfoExtListener = infoExtListener;
        return this;
    }

    public ContactApi setUserInfoListener(ResultAdapter<AddressBookUserInfo> userInfoListener) {
        this.userInfoListener = userInfoListener;
        return this;
    }

    public ContactApi setYellowPageListener(ResultAdapter<YellowPage> yellowPageListener) {
        this.yellowPageListener = yellowPageListener;
        return this;
    }

    public ContactApi setYellowTypeListener(ResultAdapter<YellowType> yellowTypeListener) {
        this.yellowTypeListener = yellowTypeListener;
        return this;
    }

    /**
     * The id is passed to the service unchanged. The handler is built with
     * AddressBookUserInfo.class so the base handler can parse the response into that type before
     * onSuccess forwards it.
     */
    public void fetchUserInfo(String id) {
        service.getUserInfo(id, new ObjectResponseHandler<AddressBookUserInfo>(AddressBookUserInfo.class) {
            @Override
            public void onStart(Object tag) {
                // The null check repeats in every callback because the listener may be cleared at
                // any moment, including between onStart and onSuccess of one request.
                if (userInfoListener != null) {
                    userInfoListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // The base handler's onFinish runs first and always runs, whether or not a
                // listener is set. Only afterwards is the listener told.
                super.onFinish(tag);
                if (userInfoListener != null) {
                    userInfoListener.onFinish(tag);
                }
            }

            // Like onStart, this does not call super, so the base handler's own error handling is
            // replaced entirely by the forwarding.
            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (userInfoListener != null) {
                    userInfoListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, AddressBookUserInfo bean, Object tag) {
                if (userInfoListener != null) {
                    userInfoListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Both searchType and gh go to getUserInfoByType as given. The result has the same type as in
     * fetchUserInfo but arrives on userInfoExtListener.
     */
    public void fetchUserInfoPair(String searchType, String gh) {
        service.getUserInfoByType(searchType, gh, new ObjectResponseHandler<AddressBookUserInfo>(AddressBookUserInfo.class) {
            @Override
            public void onStart(Object tag) {
                if (userInfoExtListener != null) {
                    userInfoExtListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (userInfoExtListener != null) {
                    userInfoExtListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (userInfoExtListener != null) {
                    userInfoExtListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, AddressBookUserInfo bean, Object tag) {
                if (userInfoExtListener != null) {
                    userInfoExtListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * The response is parsed as a plain String, and onSuccess hands that String to stringListener.
     * deleteTopContact and hideRole report to the same listener.
     */
    public void addTopContact(String contactId, String type) {
        service.addTopContact(contactId, type, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (stringListener != null) {
                    stringListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringListener != null) {
                    stringListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (stringListener != null) {
                    stringListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, String bean, Object tag) {
                if (stringListener != null) {
                    stringListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Deletes a top contact, reporting through the same stringListener as addTopContact and
     * hideRole.
     */
    public void deleteTopContact(String userId) {
        service.deleteTopContact(userId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (stringListener != null) {
                    stringListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // Keeps the same order as every other handler: base onFinish first, then
                // stringListener.
                super.onFinish(tag);
                if (stringListener != null) {
                    stringListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (stringListener != null) {
                    stringListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, String bean, Object tag) {
                if (stringListener != null) {
                    stringListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Both this and fetchAddressBookAlt report to addressBookListener, so
     * overlapping calls to the two are indistinguishable to the listener apart from tag.
     */
    public void fetchAddressBook(String departmentCode) {
        service.getAddressBook(departmentCode, new ObjectResponseHandler<AddressBook>(AddressBook.class) {
            @Override
            public void onStart(Object tag) {
                if (addressBookListener != null) {
                    addressBookListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (addressBookListener != null) {
                    addressBookListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (addressBookListener != null) {
                    addressBookListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, AddressBook bean, Object tag) {
                if (addressBookListener != null) {
                    addressBookListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Differs from fetchAddressBook only in calling getStudentAddressBook. The parsed AddressBook
     * type and the receiving addressBookListener are the same.
     */
    public void fetchAddressBookAlt(String departmentCode) {
        service.getStudentAddressBook(departmentCode, new ObjectResponseHandler<AddressBook>(AddressBook.class) {
            @Override
            public void onStart(Object tag) {
                if (addressBookListener != null) {
                    addressBookListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (addressBookListener != null) {
                    addressBookListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (addressBookListener != null) {
                    addressBookListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, AddressBook bean, Object tag) {
                if (addressBookListener != null) {
                    addressBookListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Uses a list handler, so a successful response arrives as an ArrayList of ClassAddressBook
     * rather than a single object.
     */
    public void fetchClassAddressBook(String classId) {
        service.getClassAddressBook(classId, new ListResponseHandler<ClassAddressBook>(ClassAddressBook.class) {
            @Override
            public void onStart(Object tag) {
                if (classListener != null) {
                    classListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (classListener != null) {
                    classListener.onFinish(tag);
                }
            }

            // This is the only handler in the class that forwards onComplete. The other list
            // handlers leave onComplete to the base class, so their listeners are never told of it
            // from here.
            @Override
            public void onComplete(Object tag) {
                if (classListener != null) {
                    classListener.onComplete(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (classListener != null) {
                    classListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            // The list is passed on as received. An empty list still reaches the listener through
            // onSuccess.
            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, ArrayList<ClassAddressBook> list, Object tag) {
                if (classListener != null) {
                    classListener.onSuccess(responseCode, responseMessage, originalJson, list, tag);
                }
            }
        });
    }

    /**
     * Takes no arguments. The list handler parses into InitData and forwards the whole ArrayList
     * to initDataListener.
     */
    public void fetchInitData() {
        service.getInitData(new ListResponseHandler<InitData>(InitData.class) {

            @Override
            public void onStart(Object tag) {
                if (initDataListener != null) {
                    initDataListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (initDataListener != null) {
                    initDataListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (initDataListener != null) {
                    initDataListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            // Despite its name, bean holds the parsed ArrayList, not a single object.
            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, ArrayList<InitData> bean, Object tag) {
                if (initDataListener != null) {
                    initDataListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Same handling as fetchInitData, but through getStudentInitData. It feeds the same
     * initDataListener.
     */
    public void fetchInitDataAlt() {
        service.getStudentInitData(new ListResponseHandler<InitData>(InitData.class) {

            @Override
            public void onStart(Object tag) {
                if (initDataListener != null) {
                    initDataListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (initDataListener != null) {
                    initDataListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (initDataListener != null) {
                    initDataListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, ArrayList<InitData> bean, Object tag) {
                if (initDataListener != null) {
                    initDataListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * gh is passed through unchanged. As the third user of stringListener, its String result
     * cannot be told apart from addTopContact or deleteTopContact except by tag or content.
     */
    public void hideRole(String gh) {
        service.hideRole(gh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (stringListener != null) {
                    stringListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringListener != null) {
                    stringListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (stringListener != null) {
                    stringListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, String bean, Object tag) {
                if (stringListener != null) {
                    stringListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Parses the response into OpenRole and reports only to openRoleListener.
     */
    public void fetchOpenRole(String id) {
        service.openRole(id, new ObjectResponseHandler<OpenRole>(OpenRole.class) {

            @Override
            public void onStart(Object tag) {
                if (openRoleListener != null) {
                    openRoleListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (openRoleListener != null) {
                    openRoleListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (openRoleListener != null) {
                    openRoleListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, OpenRole bean, Object tag) {
                if (openRoleListener != null) {
                    openRoleListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Drops every listener this class holds, classListener included. Requests
     * already in flight still finish, but their callbacks find null listeners and are dropped.
     * Call this when the listening screen goes away so late responses do not reach it.
     */
    public void clearListeners() {
        // Each setter only assigns a field, so the order of these calls has no effect. Going
        // through the setters keeps the cleared set matched to the setter list.
        setClassListener(null);
        setAddressBookListener(null);
        setUserInfoListener(null);
        setUserInfoExtListener(null);
        setInitDataListener(null);
        setOpenRoleListener(null);
        setSearchListener(null);
        setSearchExtListener(null);
        setStringListener(null);
        setYellowPageListener(null);
        setYellowTypeListener(null);
    }

    /**
     * Only pageNum and keyword come from the caller. The page size sent to the service is fixed as
     * the string "15" for all three search methods.
     */
    public void searchAddressBook(String pageNum, String keyword) {
        service.searchAddressBook(pageNum, "15", keyword, new ListResponseHandler<SearchAddressBook>(SearchAddressBook.class) {
            @Override
            public void onStart(Object tag) {
                if (searchListener != null) {
                    searchListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (searchListener != null) {
                    searchListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (searchListener != null) {
                    searchListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, ArrayList<SearchAddressBook> bean, Object tag) {
                if (searchListener != null) {
                    searchListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Same as searchAddressBook but calls searchStudentAddressBook. Results also land on
     * searchListener, so overlapping plain and alternate searches share one receiver.
     */
    public void searchAddressBookAlt(String pageNum, String keyword) {
        service.searchStudentAddressBook(pageNum, "15", keyword, new ListResponseHandler<SearchAddressBook>(SearchAddressBook.class) {
            @Override
            public void onStart(Object tag) {
                if (searchListener != null) {
                    searchListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (searchListener != null) {
                    searchListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (searchListener != null) {
                    searchListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, ArrayList<SearchAddressBook> bean, Object tag) {
                if (searchListener != null) {
                    searchListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }

    /**
     * Adds searchType in front of the paging arguments and reports to searchExtListener instead of
     * searchListener.
     */
    public void searchAddressBookWithArgs(String searchType, String pageNum, String keyword) {
        // The argument order is searchType, pageNum, the fixed size "15", then keyword. The size
        // stays a string literal here rather than a number.
        service.searchUser(searchType, pageNum, "15", keyword, new ListResponseHandler<SearchAddressBook>(SearchAddressBook.class) {
            @Override
            public void onStart(Object tag) {
                if (searchExtListener != null) {
                    searchExtListener.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (searchExtListener != null) {
                    searchExtListener.onFinish(tag);
                }
            }

            @Override
            public void onError(String responseCode, String responseMessage, String originalJson, Object tag) {
                if (searchExtListener != null) {
                    searchExtListener.onError(responseCode, responseMessage, originalJson, tag);
                }
            }

            // As with the other list searches, an empty page arrives here as an empty ArrayList,
            // not as an error.
            @Override
            public void onSuccess(String responseCode, String responseMessage, String originalJson, ArrayList<SearchAddressBook> bean, Object tag) {
                if (searchExtListener != null) {
                    searchExtListener.onSuccess(responseCode, responseMessage, originalJson, bean, tag);
                }
            }
        });
    }
}
