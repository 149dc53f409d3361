/*
 * Result records, their per-column values, and the tracking sheets whose columns those values
 * fill.
 */
package taldarel.model

data class ResultRecord(
    val date: String,
    val notes: String,
    val id: Int? = null,
    val values: List<ResultSetRecord>,
    val sheet_id: Int? = null
) {
    /**
     * Joins the values as "name value", falling back to column_id when name is null; reps 10 named
     * "Reps" plus weight 50 named "Weight" give "Reps 10, Weight 50".
     */
    val summary: String
        get() = values.joinToString(", ") { "${it.name ?: it.column_id} ${it.value}" }
}

data class ResultSetRecord(val id: Int?, val column_id: String, val value: String, val name: String?)

enum class ResultUnitInputType {
    `int`,
    decimal,
    string,
    time,
    date
}

data class ResultTrackingSheet(val id: Int, val name: String, val columns: List<ResultTrackingColumn>) {
    val columnsSorted: List<ResultTrackingColumn>
        get() = columns.sortedBy { it.order }
}

/**
 * unit_type names a ResultUnitInputType; an unknown one gives a null unitType.
 */
data class ResultTrackingColumn(val id: Int, val name: String, val order: Int, val unit_type: String?) {
    /**
     * Matches unit_type against the enum names exactly, so "int" maps to int, while "Int" or null
     * give null.
     */
    val unitType: ResultUnitInputType?
        get() = ResultUnitInputType.values().firstOrNull { it.name == unit_type }
}
