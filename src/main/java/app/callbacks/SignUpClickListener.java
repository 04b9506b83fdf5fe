/*
 * Click handler for the sign-up screen that dispatches on mode. Mode 0 validates name, email and
 * password, shows a progress dialog, and builds a database query on Users ordered by name, with
 * start and end both set to the trimmed name so that only equal names match. It then registers a
 * value listener whose callback is built from the activity. While the query is built, it repeats
 * the checks that orderByChild, startAt and endAt apply, and throws IllegalArgumentException on
 * misuse. Other modes close the screen, switch to log-in, open the policy link, or launch the
 * sign-in intent.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.q0_2;

import com.obvobex.alkawnlibrary.LogIn;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SignUp;

import database.DatabaseRoot;
import db.EmptyNode;
import db.Node;
import db.NumericNode;
import db.QueryFilter;
import db.StringNode;
import query.QueryListenerAdapter;
import query.QueryPath;
import query.QueryRef;
import reference.DatabaseQuery;
import spec.QueryParamsBuilder;
import spec.ViewQueryParams;
import validation.QueryAssert;
import validation.QueryPathValidator;
import work.ValueEventListenerWrapper;

public final class SignUpClickListener implements View.OnClickListener {
    // Selects the action: 0 register, 1 close, 2 log in, 3 privacy policy, anything else Google sign-in.
    public final int mode;
    public final SignUp activity;

    public SignUpClickListener(SignUp signUp, int i) {
        this.mode = i;
        this.activity = signUp;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SignUp activity = this.activity;
        switch (i) {
            case 0: {
                int initialValue = SignUp.initialValue;
                // The && chain stops at the first failing check, so later validators do not run
                // once one has failed.
                if (activity.validateName() && activity.validateEmail() && activity.validatePassword()) {
                    // trim drops surrounding spaces, so " abc " and "abc" query the same value.
                    String name = activity.nameInput.getText().toString().trim();
                    activity.progressDialog.setMessage("تسجيل حساب جديد");
                    activity.progressDialog.show();
                    // Query Users ordered by "name" and bounded to the entered name at both ends
                    DatabaseQuery usersRef = DatabaseRoot.getInstance().getReference("Users/");
                    // A child key that is not a valid path is rejected before anything else is
                    // built.
                    QueryPathValidator.validatePath("name");
                    // An ordering already set on the Users reference cannot be combined with this
                    // one, and the else branch throws in that case.
                    if (!usersRef.orderByCalled) {
                        QueryPath queryPath = new QueryPath("name");
                        // The ordering path must not be empty; an empty one reaches the else
                        // branch, whose message points to value ordering instead.
                        if (queryPath.end + 0 != 0) {
                            QueryFilter queryFilter = new QueryFilter(queryPath);
                            QueryRef queryRef = (QueryRef) usersRef.repo;
                            QueryPath path = (QueryPath) usersRef.path;
                            // Each stage calls copy() and sets fields on the result: the index
                            // here, the start value next, and the end value last.
                            QueryParamsBuilder params = ((QueryParamsBuilder) usersRef.params).copy();
                            params.index = queryFilter;
                            // The indexed params must pass isValid before any endpoint is added.
                            QueryAssert.hardAssertWithMessage("Validation of queries failed.", params.isValid());
                            // An equality match needs both endpoints to be free, so an existing
                            // start or end bound is rejected.
                            if (params.hasStart()) {
                                throw new IllegalArgumentException("Cannot combine equalTo() with startAt() or startAfter()");
                            }
                            else if (params.hasEnd()) {
                                throw new IllegalArgumentException("Cannot combine equalTo() with endAt() or endBefore()");
                            }
                            else {
                                Node indexedValue;
                                // A non-null name becomes a string node, and null maps to
                                // EmptyNode.EMPTY.
                                if (name != null) {
                                    indexedValue = new StringNode(EmptyNode.EMPTY, name);
                                } else {
                                    indexedValue = EmptyNode.EMPTY;
                                }
                                // Only a leaf or an empty value may bound the range; a node with
                                // children throws here.
                                if (!indexedValue.isLeaf() && !indexedValue.isEmpty()) {
                                    throw new IllegalArgumentException("Can only use simple values for startAt() and startAfter()");
                                }
                                else if (params.hasStart()) {
                                    throw new IllegalArgumentException("Can't call startAt(), startAfte(), or equalTo() multiple times");
                                }
                                else {
                                    // simple repeats the leaf-or-empty test as a boolean for the
                                    // assertion, and it is always true here because the throw
                                    // above has already excluded the other case.
                                    boolean simple;
                                    if (!indexedValue.isLeaf() && !indexedValue.isEmpty()) {
                                        simple = false;
                                    } else {
                                        simple = true;
                                    }
                                    QueryAssert.hardAssert(simple);
                                    // The start endpoint must not be a NumericNode.
                                    QueryAssert.hardAssert(!(indexedValue instanceof NumericNode));
                                    QueryParamsBuilder startParams = params.copy();
                                    // Setting startValue here and endValue below to the same name,
                                    // each with a null name field, turns the range into an
                                    // equality match on name.
                                    startParams.startValue = indexedValue;
                                    startParams.startName = null;
                                    // Endpoints and limit are checked as soon as each bound is
                                    // set, so an inconsistent combination fails before the query
                                    // object exists.
                                    DatabaseQuery.validateEndpoints(startParams);
                                    DatabaseQuery.validateLimit(startParams);
                                    QueryAssert.hardAssert(startParams.isValid());
                                    QueryAssert.hardAssertWithMessage("Validation of queries failed.", startParams.isValid());
                                    // A second node is built from the same name for the end bound,
                                    // so the start and end values are identical.
                                    if (name != null) {
                                        indexedValue = new StringNode(EmptyNode.EMPTY, name);
                                    } else {
                                        indexedValue = EmptyNode.EMPTY;
                                    }
                                    if (!indexedValue.isLeaf() && !indexedValue.isEmpty()) {
                                        throw new IllegalArgumentException("Can only use simple values for endAt()");
                                    }
                                    else if (startParams.hasEnd()) {
                                        throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
                                    }
                                    else {
                                        if (!indexedValue.isLeaf() && !indexedValue.isEmpty()) {
                                            simple = false;
                                        }
                                        QueryAssert.hardAssert(simple);
                                        QueryAssert.hardAssert(!(indexedValue instanceof NumericNode));
                                        // The end bound is added to a copy of the start params, so
                                        // endParams carries the index, the start and the end
                                        // together.
                                        QueryParamsBuilder endParams = startParams.copy();
                                        endParams.endValue = indexedValue;
                                        endParams.endName = null;
                                        DatabaseQuery.validateEndpoints(endParams);
                                        DatabaseQuery.validateLimit(endParams);
                                        QueryAssert.hardAssert(endParams.isValid());
                                        // Built from the base reference's repo and path plus
                                        // endParams, so it targets Users with the name filter
                                        // applied.
                                        DatabaseQuery rangeQuery = new DatabaseQuery(queryRef, path, endParams, true);
                                        q0_2 callback = new q0_2(activity, 5);
                                        // The method returns right after registering; any matching
                                        // result arrives through the callback.
                                        rangeQuery.addRegistration(new QueryListenerAdapter(queryRef, new ValueEventListenerWrapper(rangeQuery, 17, callback), new ViewQueryParams(path, endParams)));
                                        return;
                                    }
                                }
                            }
                        }
                        else {
                            // Reached when the ordering path is empty.
                            throw new IllegalArgumentException("Can't use empty path, use orderByValue() instead!");
                        }
                    }
                    else {
                        // Reached when the Users reference already has an ordering.
                        throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
                    }
                }
                // A failed validation returns without showing the progress dialog and without
                // querying.
                return;
            }
            case 1: {
                int initialValue = SignUp.initialValue;
                activity.finish();
                return;
            }
            case 2: {
                int initialValue = SignUp.initialValue;
                activity.getClass();
                activity.startActivity(new Intent(activity, LogIn.class));
                // Log-in replaces this screen, so Back from it does not return to sign-up.
                activity.finish();
                return;
            }
            case 3: {
                int initialValue = SignUp.initialValue;
                activity.getClass();
                // The policy address comes from the policy string resource and opens in whatever
                // app handles a view intent for it.
                String policyUrl = activity.getString(R.string.policy);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(policyUrl)));
                return;
            }
            default:
                // 9001 is the request code under which the sign-in result comes back to the
                // activity; the progress dialog is shown while the sign-in flow is open.
                activity.startActivityForResult(activity.googleClient.signInIntent(), 9001);
                activity.progressDialog.show();
                return;
        }
    }
}
