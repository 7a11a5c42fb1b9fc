package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;

import standin.FigureRoutes;

/** Jobs F1-F3: profit statistics, sales analysis, traffic statistics. */
public class FiguresTest extends SalesTestCase {

    @Test
    public void trafficStatistics() {
        MainActivity main = merchant("13570000211", "客流小店");
        String store = config().getKeyStoreId();
        String shirt = goods("条纹衬衫", "6957001", 99, "T2-0", "白:M");
        String jacket = goods("短夹克", "6957002", 199, "T2-1", "黑:L");
        FigureRoutes.Traffic customers = backend.state.area(FigureRoutes.Traffic.class);
        String[][] events = {{FigureRoutes.VISIT, "c1", null}, {FigureRoutes.VISIT, "c2", null}, {FigureRoutes.VISIT, "c1", null},
                {FigureRoutes.FOLLOW, "c1", null}, {FigureRoutes.FOLLOW, "c2", null}, {FigureRoutes.UNFOLLOW, "c2", null},
                {FigureRoutes.VIEW, "c1", shirt}, {FigureRoutes.VIEW, "c2", shirt}, {FigureRoutes.VIEW, "c1", shirt},
                {FigureRoutes.VIEW, "c2", jacket}};
        for (String[] e : events) {
            customers.add(store, e[0], e[1], e[2]);
        }
        click(main, R.id.text_flow);
        PeopleFlowActivity flow = next(PeopleFlowActivity.class);
        StandIn.await(() -> "2".equals(text(flow, R.id.comeon)));
        assertEquals("2", text(flow, R.id.attention));
        assertEquals("1", text(flow, R.id.cancel_attention));
        assertEquals("1", text(flow, R.id.attention_people));
        assertNotNull(find(row(view(flow, R.id.recyclerView), "条纹衬衫"), "2人"));
        assertNotNull(find(row(view(flow, R.id.recyclerView), "短夹克"), "1人"));
    }
}
