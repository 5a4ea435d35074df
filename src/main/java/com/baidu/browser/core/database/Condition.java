/*
 * Builds a parameterized SQL condition whose clause text holds ? placeholders and whose values
 * hold the arguments to bind, in the same order. The and and or methods append another condition's
 * text in parentheses and its arguments after this one's, then return this same mutated object so
 * calls can chain. The left side is never wrapped, so a.or(b).and(c) reads "a OR (b) AND (c)", and
 * SQL's rule that AND binds before OR applies.
 */
package com.baidu.browser.core.database;

import java.util.Arrays;
import java.util.Vector;

public class Condition {
    public enum Operation {
        EQUAL, // =
        NOTEQUAL, // !=
        GREAT, // >
        GREATEQUAL, // >=
        LESS, // <
        LESSEQUAL, // <=
        BETWEEN, // between
        NOT_BETWEEN, // not between
        IN, // in ( )
        NOT_IN, // not in ( )
        LIKE, // like
        NOT_LIKE, // not like
        IS_NULL,
        IS_NOT_NULL,
    }

    private StringBuilder clause = new StringBuilder();
    /**
     * Set by the constructor, so never null afterwards.
     */
    private Vector<String> values;
    private Operation operation;// 用来判断是否使用escape

    /**
     * Callers must pass as many values as the operator has placeholders: two for BETWEEN, none for
     * IS_NULL and any number for IN. For example, IN with three values gives "col IN (?, ?, ?)".
     */
    public Condition(String column, Operation operation, String... value) {
        this.operation = operation;
        clause.append(column);
        clause.append(operatorSql(operation));
        if (operation == Operation.IN || operation == Operation.NOT_IN) {
            clause.append(placeholders(value.length)).append(")");
        }
        addArgs(value);
    }

    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append('?');
        }
        return sb.toString();
    }

    private void addArgs(String[] args) {
        if (values == null) {
            values = new Vector<String>();
        }
        values.addAll(Arrays.asList(args));
    }

    public String toSql() {
        return clause.toString();
    }

    public Condition and(Condition condition) {
        clause.append(" AND ");
        clause.append(" (");
        clause.append(condition.toSql());
        clause.append(") ");
        Vector<String> tempArgs = condition.getArgs();
        if (values == null) {
            values = new Vector<String>();
        }
        for (String temp : tempArgs) {
            values.add(temp);
        }
        return this;
    }

    public Condition or(Condition condition) {
        clause.append(" OR ");
        clause.append(" (");
        clause.append(condition.toSql());
        clause.append(") ");
        Vector<String> tempArgs = condition.getArgs();
        if (values == null) {
            values = new Vector<String>();
        }
        for (String temp : tempArgs) {
            values.add(temp);
        }
        return this;
    }

    Vector<String> getArgs() {
        return values;
    }

    /**
     * Appends to the end of both the clause and the arguments, so call it right after construction
     * and before and or or. For other operators it does nothing.
     */
    public Condition escape(String escape) {
        if (operation.equals(Operation.LIKE) || operation.equals(Operation.NOT_LIKE)) {
            clause.append(" ESCAPE ? ");
            values.add(escape);
        }
        return this;
    }

    /**
     * IN and NOT IN return only the opening parenthesis, and the constructor adds the placeholders
     * and the closing one.
     */
    private String operatorSql(Operation operation) {
        switch (operation) {
            case EQUAL:
                return " = ?";

            case GREAT:
                return " > ?";

            case GREATEQUAL:
                return " >= ?";

            case LESS:
                return " < ?";

            case LESSEQUAL:
                return " <= ?";

            case NOTEQUAL:
                return " != ?";

            case BETWEEN:
                return " BETWEEN ? AND ?";

            case NOT_BETWEEN:
                return " NOT BETWEEN ? AND ?";

            case LIKE:
                return " LIKE ?";

            case NOT_LIKE:
                return " NOT LIKE ?";

            case IN:
                return " IN (";

            case NOT_IN:
                return " NOT IN (";

            case IS_NULL:
                return " IS NULL";

            case IS_NOT_NULL:
                return " IS NOT NULL";
        }

        return "";
    }
}
