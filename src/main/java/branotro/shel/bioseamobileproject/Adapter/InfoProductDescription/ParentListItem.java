/*
 * Contract for parent row data: its child items and whether it starts expanded.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
