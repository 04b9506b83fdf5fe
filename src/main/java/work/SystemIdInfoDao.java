/*
 * Serves several unrelated roles through four untyped slots (menuMap, target, context, wrappers),
 * and each constructor fills them for one role. Its roles are: a data-access object that inserts
 * and looks up SystemIdInfo rows by work spec id and generation; an adapter that wraps action
 * modes and menus in cached wrappers before forwarding them to a platform ActionMode.Callback; a
 * range filter that keeps tree children between a start node and an end node; a continuation that
 * builds a sign-in request from a token response; builders for OsInfo and ib_2; and a
 * provider-backed factory. Every method casts the slots back to the types its own constructor
 * stored, so a method only works on an instance built by the matching constructor. Any other slot
 * type throws ClassCastException, and an unset slot gives a null.
 */
package work;

import android.content.Context;
import android.database.Cursor;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.q0_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.ib_2;
import com.google.android.gms.internal.ads.u6_2;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzvk;
import com.google.android.gms.internal.firebase_auth_api.zzrm;
import com.google.android.gms.internal.firebase_auth_api.zzth;
import com.google.android.gms.internal.firebase_auth_api.zzun;
import com.google.android.gms.internal.firebase_auth_api.zzvv;
import com.google.android.gms.internal.firebase_auth_api.zzwf;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.internal.firebase_auth_api.zzxd;
import com.google.android.gms.internal.measurement.i0_2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import report.OsInfo;

import persistence.Database;
import persistence.SqlQuery;

import compat.MenuItemWrapper;
import compat.MenuWrapper;

import changes.ChangeAccumulator;

import collection.DataMap;

public final class SystemIdInfoDao implements actionmode.ModeCallback, signal.CancelListener, factory.Factory, zzdrc, zzun, filter.ChildFilter
{
    /**
     * The meaning of each slot depends on the constructor used. For the action-mode role, for
     * example, menuMap is the menu cache, while in the range filter it holds the end node.
     */
    public Object menuMap;
    public Object target;
    public Object context;
    public Object wrappers;

    /**
     * Returns the q0_2 that the QuerySettings constructor stored in target, which is the filter
     * that in-range children are handed on to.
     */
    @Override
    public final q0_2 getIndexedFilter() {
        return (q0_2) target;
    }

    @Override
    public final boolean filtersNodes() {
        return true;
    }

    /**
     * Sets up the database role. insertSystemIdInfo uses the EntityInserter (variant 2) in
     * context, and getSystemIdInfo queries the database in target.
     */
    public SystemIdInfoDao(Database database) {
        this.target = database;
        this.context = new EntityInserter(this, database, 2);
        this.wrappers = new SystemIdStatement(this, database, 0);
        this.menuMap = new SystemIdStatement(this, database, 1);
    }


    /**
     * Wraps the message in a Status via d_2.a0 and reports it to the zzth callback held in
     * wrappers through its b method.
     */
    @Override
    public final void zza(String s) {
        Status status = com.bumptech.glide.d_2.a0(s);
        ((zzth) wrappers).b(status);
    }


    /**
     * Stops the animation on the target view, then calls endViewTransition on the parent ViewGroup
     * in context so the parent stops holding the view for a transition. Only after that does it
     * call c on the fragment object in wrappers.
     */
    @Override
    public final void onCancel() {
        ((View) target).clearAnimation();
        ((ViewGroup) context).endViewTransition((View) target);
        ((androidx.fragment.app.g_2) wrappers).c();
    }


    /**
     * Sets up the action-mode role. The Context is kept so wrappers can be created, the platform
     * callback is kept as the target of every forwarded call, and the list and map start empty and
     * fill lazily.
     */
    public SystemIdInfoDao(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.target = callback;
        this.wrappers = new ArrayList<>();
        this.menuMap = new DataMap();
    }

    /**
     * Returns the cached wrapper for this menu, creating and storing one on the first request.
     * Later callbacks for the same menu therefore reach the platform callback with the same
     * wrapper object.
     */
    public final Menu getMenuWrapper(compat.InternalMenu frameworkMenu) {
        Menu wrapper = (Menu) ((DataMap) menuMap).getOrDefault(frameworkMenu, null);
        if (wrapper == null) {
            wrapper = new MenuWrapper((Context) context, frameworkMenu);
            ((DataMap) menuMap).put(frameworkMenu, wrapper);
        }
        return wrapper;
    }

    /**
     * Matches modes by reference (==) in a linear scan and skips null entries. When no wrapper
     * matches, a new one is appended, so each distinct mode gets a single wrapper.
     */
    public final actionmode.ModeWrapper getActionModeWrapper(actionmode.Mode mode) {
        final int count = ((ArrayList) wrappers).size();
        for (int i = 0; i < count; i++) {
            actionmode.ModeWrapper wrapper = (actionmode.ModeWrapper) ((ArrayList) wrappers).get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        final actionmode.ModeWrapper wrapper = new actionmode.ModeWrapper((Context) context, mode);
        ((ArrayList) wrappers).add(wrapper);
        return wrapper;
    }

    /**
     * This and the next three callbacks forward to the platform callback with the cached mode
     * wrapper. Prepare and create also pass the cached menu wrapper.
     */
    @Override
    public final boolean onPrepareActionMode(actionmode.Mode mode, compat.InternalMenu menu) {
        return ((ActionMode.Callback) target).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onCreateActionMode(actionmode.Mode mode, compat.InternalMenu menu) {
        return ((ActionMode.Callback) target).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final void onDestroyActionMode(actionmode.Mode mode) {
        ((ActionMode.Callback) target).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Unlike menus, the item wrapper is built anew on each click and is not cached. An item that
     * is not a CompatMenuItem throws ClassCastException.
     */
    @Override
    public final boolean onActionItemClicked(actionmode.Mode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) target).onActionItemClicked(getActionModeWrapper(mode),
                new MenuItemWrapper((Context) context, (menuitem.CompatMenuItem) menuItem));
    }

    /**
     * Range filtering ignores priority, so the node is returned unchanged.
     */
    @Override
    public final snapshot.IndexedTreeNode updatePriority(snapshot.IndexedTreeNode node, snapshot.TreeNode serverNode) {
        return node;
    }

    /**
     * Both bounds are inclusive and are compared with the stored index. For example, if the index
     * orders by key, with start "b" and end "d" the keys "b", "c" and "d" pass and "a" and "e"
     * fail.
     */
    public final boolean isWithinRange(snapshot.NamedTreeNode indexedNode) {
        return ((snapshot.NodeIndex) context).compare((snapshot.NamedTreeNode) wrappers, indexedNode) <= 0 &&
                ((snapshot.NodeIndex) context).compare(indexedNode, (snapshot.NamedTreeNode) menuMap) <= 0;
    }

    /**
     * Builds the filtered result from oldSnap, not from snap. snap is only passed on to target.y
     * together with the filtered node and the accumulator.
     */
    @Override
    public final snapshot.IndexedTreeNode updateFullNode(snapshot.IndexedTreeNode snap, snapshot.IndexedTreeNode oldSnap, ChangeAccumulator base) {

        snapshot.IndexedTreeNode filteredNode;
        if (oldSnap.node.isLeaf()) {
            // Everything is "out-of-range" and we can remove all children
            filteredNode = new snapshot.IndexedTreeNode(snapshot.EmptyTreeNode.EMPTY, getIndex());
        } else {
            // Go through and remove
            filteredNode = new snapshot.IndexedTreeNode(oldSnap.node.withPriority(snapshot.EmptyTreeNode.EMPTY), oldSnap.index, oldSnap.sortedChildren);
            for (snapshot.NamedTreeNode namedNode : (Iterable<snapshot.NamedTreeNode>) oldSnap) {
                if (!isWithinRange(namedNode)) {
                    // Each out-of-range child is set to EMPTY in the copy, while in-range children
                    // stay as they were.
                    filteredNode = filteredNode.updateChild(namedNode.key, snapshot.EmptyTreeNode.EMPTY);
                }
            }
        }
        ((q0_2) target).y(snap, filteredNode, base);
        // The filtered node is returned, not anything produced by target.y.
        return filteredNode;
    }

    /**
     * Tests the incoming child against the bounds by pairing it with its key. An in-range child is
     * passed to target.A as it is, and an out-of-range one is passed as EMPTY, so a write outside
     * the window reaches the delegate as an empty child.
     */
    @Override
    public final snapshot.IndexedTreeNode updateChild(snapshot.IndexedTreeNode snap, snapshot.NodeKey path, snapshot.TreeNode newChild, core.NodePath base,
                          filter.ChildSource accumulator,
                          ChangeAccumulator cancelEvent) {
        snapshot.TreeNode newChild2;
        q0_2 filter;
        if (isWithinRange(new snapshot.NamedTreeNode(path, newChild))) {
            newChild2 = newChild;
            filter = (q0_2) target;
        } else {
            newChild2 = snapshot.EmptyTreeNode.EMPTY;
            filter = (q0_2) target;
        }

        return filter.A(snap, path, newChild2, base, accumulator, cancelEvent);
    }

    @Override
    public final snapshot.NodeIndex getIndex() {
        return (snapshot.NodeIndex) context;
    }

    /**
     * Turns a token response into a request. The token is required and checked with
     * Preconditions.g, while the email (target) and password (context) are optional. A null email
     * or password is not set on the request; its name is added to unsetFields.d instead. Finally
     * it starts a lookup keyed by the response token, and the o_2 continuation receives the api,
     * this object, the callback, the response and the request.
     */
    @Override
    public final void zzb(Object result) {
        zzwf response = (zzwf) result;

        zzwv request = new zzwv();
        String token = response.d;
        // Any null-token handling is left to Preconditions.g.
        Preconditions.g(token);
        request.c = token;

        String str = (String) target;
        zzxd unsetFields = request.f;
        if (str == null) {
            unsetFields.d.add("EMAIL");
        } else {
            request.d = str;
        }

        String str2 = (String) context;
        if (str2 == null) {
            unsetFields.d.add("PASSWORD");
        } else {
            request.e = str2;
        }

        zzrm api = (zzrm) menuMap;
        zzth callback = (zzth) wrappers;
        // The callback is passed through Preconditions.j before it is handed to the continuation.
        Preconditions.j(callback);
        String responseToken = response.d;
        zzvv lookup = new zzvv(responseToken);
        api.a.c(lookup, new androidx.browser.customtabs.o_2(api, this, callback, response, request));
    }

    public SystemIdInfoDao(zzfbm component, zzcup listener, Executor executor) {
        this.target = component;
        this.context = listener;
        this.wrappers = executor;
    }

    /**
     * Sets up the ib_2 builder. wrappers and menuMap stay unset until setTimestamp and
     * setWorkSpecId are called.
     */
    public SystemIdInfoDao(u6_2 parent, d7_2 owner) {
        this.target = parent;
        this.context = owner;
    }

    /**
     * The argument order does not follow slot order: the first argument goes into menuMap and the
     * last into wrappers.
     */
    public SystemIdInfoDao(Object extrasSupplier, Object localBroadcastManager, Object executorService, Object tracker) {
        this.menuMap = extrasSupplier;
        this.target = localBroadcastManager;
        this.context = executorService;
        this.wrappers = tracker;
    }

    /**
     * Checks that the call is not suspending before it opens the transaction. Success is marked
     * only after insert returns, so if insert throws, endTransaction in the finally block runs on
     * a transaction that was never marked successful.
     */
    public final void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        Database __db = (Database) target;
        __db.assertNotSuspending();
        __db.beginTransaction();
        try {
            ((persistence.InsertAdapter) context).insert(systemIdInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds the two placeholders in order: the work spec id (a null id is bound as SQL NULL) and
     * then the generation. Only the first row is read, and null is returned when no row matches.
     */
    public final SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        i0_2.k(id, "id");
        SystemIdInfo systemIdInfo = null;
        // The first argument, 2, is the number of bound parameters, which matches the two
        // placeholders.
        SqlQuery _statement = SqlQuery.obtain(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String workSpecId = id.workSpecId;
        if (workSpecId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, workSpecId);
        }
        _statement.bindLong(2, id.generation);
        Database __db = (Database) target;
        __db.assertNotSuspending();
        Cursor _cursor = dbutil.DbUtils.query(__db, _statement);
        try {
            // Columns are looked up by name, so a column order different from the table layout
            // still reads correctly. A missing column throws.
            int _cursorIndexOfWorkSpecId = cursors.CursorUtils.getColumnIndexOrThrow(_cursor, "work_spec_id");
            int _cursorIndexOfGeneration = cursors.CursorUtils.getColumnIndexOrThrow(_cursor, "generation");
            int _cursorIndexOfSystemId = cursors.CursorUtils.getColumnIndexOrThrow(_cursor, "system_id");
            if (_cursor.moveToFirst()) {
                String tmpWorkSpecId;
                if (_cursor.isNull(_cursorIndexOfWorkSpecId)) {
                    tmpWorkSpecId = null;
                } else {
                    tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId);
                }
                final int _tmpGeneration;
                _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration);
                final int _tmpSystemId;
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                systemIdInfo = new SystemIdInfo(tmpWorkSpecId, _tmpGeneration, _tmpSystemId);
            }
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }

        return systemIdInfo;
    }

    // Variants 4 and 13 leave every slot unset.
    public SystemIdInfoDao(int i) {
        // Any value other than 4, 5 and 13 fills the solver slots with three Pool(256, 0) objects
        // and an array of 32 Variable slots.
        if (i != 4) {
            if (i != 5) {
                if (i != 13) {
                    this.target = new solver.Pool(256, 0);
                    this.context = new solver.Pool(256, 0);
                    this.wrappers = new solver.Pool(256, 0);
                    this.menuMap = new solver.Variable[32];
                    return;
                }
                return;
            }
            // Variant 5 sets up two copy-on-write lists and an AtomicInteger that starts at 64.
            this.context = new CopyOnWriteArrayList();
            this.wrappers = new CopyOnWriteArrayList();
            this.menuMap = new AtomicInteger(64);
            // target has not been assigned before this point, so it is always null here and the
            // executor is always created. That executor has no core threads, no thread limit and a
            // 20-second idle timeout. Its SynchronousQueue hands each task straight to a thread,
            // so a new thread starts whenever none is idle.
            if (((ExecutorService) this.target) == null) {
                this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue(), new threading.WorkerFactory());
                return;
            }
            return;
        }
    }

    /**
     * A null id throws NullPointerException. Returning this lets the setters be chained before
     * build.
     */
    public SystemIdInfoDao setWorkSpecId(String workSpecId) {
        if (workSpecId == null) {
            throw null;
        }
        this.menuMap = workSpecId;
        return this;
    }

    public SystemIdInfoDao setTimestamp(long timestamp) {
        this.wrappers = Long.valueOf(timestamp);
        return this;
    }

    /**
     * Both setters must have run before this call. The timestamp and id are checked with zzgvw.b,
     * and the parent and owner come from the two-argument constructor.
     */
    public ib_2 build() {
        zzgvw.b((Long) wrappers, Long.class);
        zzgvw.b((String) menuMap, String.class);
        return new ib_2((u6_2) target, (d7_2) context, (Long) wrappers, (String) menuMap);
    }

    /**
     * Collects the name of every property that is still null and throws if there is any. For
     * example, with platform and version both null, s becomes " platform version" and the message
     * is "Missing required properties: platform version".
     */
    public final OsInfo buildOsInfo() {
        String s;
        if ((Integer) target == null) {
            s = " platform";
        } else {
            s = "";
        }
        if ((String) context == null) {
            s = s.concat(" version");
        }
        if ((String) wrappers == null) {
            s = util.Utils.append(s, " buildVersion");
        }
        if ((Boolean) menuMap == null) {
            s = util.Utils.append(s, " jailbroken");
        }
        if (!s.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(s));
        }
        return new OsInfo((Integer) target, (String) context, (String) wrappers, (Boolean) menuMap);
    }

    /**
     * Sets up the range filter. The start bound is built from the start key, or NodeKey.MIN when
     * no key was given, plus the start value; with no start at all it is NamedTreeNode.MIN. The
     * end bound uses the end key or NodeKey.MAX plus the end value, falling back to the index's
     * maxNode(). isWithinRange compares against these two bounds.
     */
    public SystemIdInfoDao(query.QuerySettings params) {
        q0_2 indexedFilter = new q0_2(params.index, 29);
        this.target = indexedFilter;

        this.context = params.index;
        snapshot.NamedTreeNode startNode;
        if (params.hasStart()) {
            if (!params.hasStart()) {
                throw new IllegalArgumentException("Cannot get index start name if start has not been set");
            }
            snapshot.NodeKey startKey = params.startKey != null ? params.startKey : snapshot.NodeKey.MIN;
            startNode = params.index.makeNode(startKey, params.getStartValue());
        } else {
            startNode = snapshot.NamedTreeNode.MIN;
        }
        this.wrappers = startNode;
        snapshot.NamedTreeNode endNode;
        if (params.hasEnd()) {
            if (!params.hasEnd()) {
                throw new IllegalArgumentException("Cannot get index end name if start has not been set");
            }
            snapshot.NodeKey endKey = params.endKey != null ? params.endKey : snapshot.NodeKey.MAX;
            endNode = params.index.makeNode(endKey, params.getEndValue());
        } else {
            endNode = params.index.maxNode();
        }

        this.menuMap = endNode;
    }

    /**
     * Keeps the given flags array as it is and allocates two fresh arrays, each the length given
     * by builder.a.
     */
    public SystemIdInfoDao(zzvk
                                   builder, boolean[] flags) {
        this.target = builder;
        this.context = flags;
        int i = builder.a;
        this.wrappers = new boolean[i];
        this.menuMap = new boolean[i];
    }

    public SystemIdInfoDao(inject.Provider executorProvider, inject.Provider storeProvider, common.Container
                                   schedulerProvider, inject.Provider
                                   guardProvider) {
        this.target = executorProvider;
        this.context = storeProvider;
        this.wrappers = schedulerProvider;
        this.menuMap = guardProvider;
    }

    /**
     * Resolves all four providers on every call and returns a new TaskInitializer each time, so
     * nothing is cached between calls.
     */
    @Override
    public final Object get() {
        Executor executor = (Executor) ((inject.Provider) target).get();
        store.EventRepository eventRepository = (store.EventRepository) ((inject.Provider) context).get();
        scheduling.TaskScheduler scheduler = (scheduling.TaskScheduler) ((inject.Provider) wrappers).get();
        sync.SyncGuard guard = (sync.SyncGuard) ((inject.Provider) menuMap).get();
        return new scheduling.TaskInitializer(executor, eventRepository, scheduler, guard);
    }

}
