// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Conditions joined with AND, e.g. "`a`=? AND `b`=?", with their values in placeholder order.
 */
public class OperatorGroup {

    private final List<Operator<?>> operators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> operator) {
        operators.add(operator);
        return this;
    }

    public boolean isEmpty() {
        return operators.isEmpty();
    }

    /**
     * The conditions as SQL, or "" when there are none.
     */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Operator<?> operator : operators) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(operator.getQuery());
        }
        return query.toString();
    }

    /**
     * The values for the placeholders of getQuery(), in order.
     */
    public List<Object> getArgs() {
        List<Object> args = new ArrayList<>();
        for (Operator<?> operator : operators) {
            args.add(operator.getValue());
        }
        return Collections.unmodifiableList(args);
    }
}
