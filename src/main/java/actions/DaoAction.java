/*
 * Runs the delete-all on CodeDaoImpl when a background scheduler calls it as a Callable.
 */
package actions;

import java.util.concurrent.Callable;

import barcode.store.CodeDaoImpl;

/**
 * A DAO call run as a Callable on a background scheduler. Kind 6 deletes every code.
 */
public final class DaoAction implements Callable<Object> {
    public final CodeDaoImpl dao;
    public final int kind;

    public DaoAction(CodeDaoImpl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The switch has only a default branch, so every kind calls deleteAll and returns null.
        switch(this.kind) {
            default: {
                this.dao.deleteAll();
                return null;
            }
        }
    }
}
