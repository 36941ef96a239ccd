package diet.preferences

/**
 * The four meals of a day. [id] is the value stored in diet_history_table.mealType and passed
 * under "meal_type_key".
 */
enum class MealType(val id: Int) {
    BREAKFAST(1),
    LUNCH(2),
    DINNER(3),
    SNACKS(4)
}
