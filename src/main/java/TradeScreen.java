import javax.microedition.lcdui.Graphics;

/**
 * Trade screen state machine. paint() first updates the model for the current state: the blink
 * timer, buy limits, random events or cleanup. It then draws through paintScreen. The cash,
 * deposit, debt, health and tradeActive fields are static, so they are shared by all instances and
 * outlive any one screen.
 */
public final class TradeScreen
{
    /**
     * Branches in paint(): 1 advances the blink timer, 2 to 4 only draw, 5 computes buy limits and
     * checks health, 9 applies a random event, and 7 clears empty cargo slots.
     */
    public byte state;
    private byte nextState;
    /**
     * Source objects for goods-granting events. Entries 3, 4, 9 and eventGoodsIndex are read
     * directly, so they must be non-null on the frame the event applies. Every state 9 frame sets
     * all entries to null afterwards.
     */
    private Goods[] eventGoods;
    private Goods[] selfGoods;
    /**
     * Indexed by selectedIndex in state 5, so selectedIndex must be a valid index here, and every
     * listed price must be nonzero.
     */
    Goods[] marketGoods;
    /**
     * goodsNames[k] names the goods whose base price is goodskPrices[1]. Random events 2k and 2k+1
     * target that name.
     */
    private String[] goodsNames;
    private short counter;
    /**
     * Only element [1] is read here. It is the base price that random events scale up or down.
     */
    private int[] goods0Prices;
    private int[] goods1Prices;
    private int[] goods2Prices;
    private int[] goods3Prices;
    private int[] goods4Prices;
    private int[] goods5Prices;
    private int[] goods6Prices;
    private int[] goods7Prices;
    private int[] goods8Prices;
    private int[] goods9Prices;
    private byte eventGoodsIndex;
    private byte selectedIndex;
    protected static boolean tradeActive;
    private int maxAmount;
    protected static int money;
    private short ownedAmount;
    public short capacity;
    private short usedCapacity;
    private byte slotCount;
    private byte eventType;
    /**
     * Indexed by eventType, so it needs at least eventType + 1 entries. Entries used as divisors,
     * types 0 to 31 at odd price types and 20 to 31, must be nonzero.
     */
    private byte[] eventValues;
    /**
     * Static byte starting at 100. State 5 ends the game once it drops below 60. Compound
     * subtraction on a byte narrows implicitly, so a total below -128 wraps to a large positive
     * value.
     */
    private static byte health = 100;
    /**
     * Guards the state 9 event so it changes the model once, not once per frame.
     */
    private boolean eventApplied;
    private static int deposit;
    private static int debt;
    /**
     * Stays a byte within 0..120. It resets at 120 instead of adding 10 again, because 130 would
     * overflow the byte range.
     */
    private byte blinkTimer;

    /**
     * Runs once per frame. All model updates happen here before drawing, so the frame already
     * shows this frame's changes.
     */
    public final void paint(Graphics graphics)
    {
        if (state == 1)
        {
            // 闪烁计时
            if (blinkTimer < 120)
            {
                // Cycles 0, 10, ..., 120, 0: a 13-frame period.
                blinkTimer += 10;
            }
            else
            {
                blinkTimer = 0;
            }
        }
        else if (state != 2 && state != 3 && state != 4)
        {
            if (state == 5)
            {
                // The ten branches below differ only in selectedIndex. Each does the same
                // calculation on marketGoods[selectedIndex].
                if (tradeActive)
                {
                    // 可买数量：现金/单价，不超过剩余仓位；并取得已持有数量
                    if (selectedIndex == 0)
                    {
                        // Integer division truncates. Cash 1234 at price 100 gives 12.
                        maxAmount = money / marketGoods[selectedIndex].price;
                        // Caps at free cargo space. Capacity 20 with 15 used gives 5. If
                        // usedCapacity exceeds capacity, the result is negative.
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        // Keeps the amount from the last slot with the same name. If no slot
                        // matches, ownedAmount keeps its previous value.
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 1)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 2)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 3)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 4)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 5)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 6)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 7)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 8)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                    else if (selectedIndex == 9)
                    {
                        maxAmount = money / marketGoods[selectedIndex].price;
                        if (maxAmount >= capacity - usedCapacity)
                        {
                            maxAmount = capacity - usedCapacity;
                        }
                        for (int i = 0; i < selfGoods.length; i++)
                        {
                            if (selfGoods[i] != null && selfGoods[i].name.equals(marketGoods[selectedIndex].name))
                            {
                                ownedAmount = selfGoods[i].amount;
                            }
                        }
                    }
                }
                // 健康过低则游戏结束
                if (health < 60)
                {
                    nextState = 7;
                    state = 1;
                    new GameOverScreen(this);
                }
            }
            else if (state == 9)
            {
                // 随机事件：按事件类型调整价格、现金、存款、货物或健康，每次只生效一次
                if (eventType == 0 && !eventApplied)
                {
                    for (int i = 0; i < marketGoods.length; i++)
                    {
                        // Only the first market entry with this name changes. If the name is not
                        // on the market, eventApplied stays false and the lookup repeats every
                        // state 9 frame.
                        if (marketGoods[i].name.equals(goodsNames[0]))
                        {
                            marketGoods[i].price = goods0Prices[1] * eventValues[0];
                            eventApplied = true;
                            break;
                        }
                    }
                }
                else if (eventType == 1 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[0]))
                        {
                            // Integer division. Base 250 divided by 3 gives 83.
                            marketGoods[i].price = goods0Prices[1] / eventValues[1];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 2 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[1]))
                        {
                            marketGoods[i].price = goods1Prices[1] * eventValues[2];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 3 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[1]))
                        {
                            marketGoods[i].price = goods1Prices[1] / eventValues[3];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 4 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[2]))
                        {
                            marketGoods[i].price = goods2Prices[1] * eventValues[4];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 5 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[2]))
                        {
                            marketGoods[i].price = goods2Prices[1] / eventValues[5];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 6 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[3]))
                        {
                            marketGoods[i].price = goods3Prices[1] * eventValues[6];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 7 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[3]))
                        {
                            marketGoods[i].price = goods3Prices[1] / eventValues[7];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 8 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[4]))
                        {
                            marketGoods[i].price = goods4Prices[1] * eventValues[8];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 9 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[4]))
                        {
                            marketGoods[i].price = goods4Prices[1] / eventValues[9];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 10 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[5]))
                        {
                            marketGoods[i].price = goods5Prices[1] * eventValues[10];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 11 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[5]))
                        {
                            marketGoods[i].price = goods5Prices[1] / eventValues[11];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 12 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[6]))
                        {
                            marketGoods[i].price = goods6Prices[1] * eventValues[12];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 13 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[6]))
                        {
                            marketGoods[i].price = goods6Prices[1] / eventValues[13];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 14 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[7]))
                        {
                            marketGoods[i].price = goods7Prices[1] * eventValues[14];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 15 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[7]))
                        {
                            marketGoods[i].price = goods7Prices[1] / eventValues[15];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 16 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[8]))
                        {
                            marketGoods[i].price = goods8Prices[1] * eventValues[16];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 17 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[8]))
                        {
                            marketGoods[i].price = goods8Prices[1] / eventValues[17];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 18 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[9]))
                        {
                            marketGoods[i].price = goods9Prices[1] * eventValues[18];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 19 && !eventApplied)
                {
                    int i = 0;
                    while (true)
                    {
                        if (i >= marketGoods.length)
                        {
                            break;
                        }
                        if (marketGoods[i].name.equals(goodsNames[9]))
                        {
                            marketGoods[i].price = goods9Prices[1] / eventValues[19];
                            eventApplied = true;
                            break;
                        }
                        i++;
                    }
                }
                else if (eventType == 20 && !eventApplied)
                {
                    // Types 20, 22, 24 to 28 and 31 remove the fraction 1/eventValues of cash.
                    // Cash 1000 with value 4 loses 250 and keeps 750. A value of 1 removes all
                    // cash. Integer division means cash below the value loses nothing.
                    money -= money / eventValues[20];
                    eventApplied = true;
                }
                else if (eventType == 21 && !eventApplied)
                {
                    // Types 21, 23, 29 and 30 apply the same 1/eventValues cut to the deposit.
                    // Deposit 900 with value 3 keeps 600.
                    deposit -= deposit / eventValues[21];
                    eventApplied = true;
                }
                else if (eventType == 22 && !eventApplied)
                {
                    money -= money / eventValues[22];
                    eventApplied = true;
                }
                else if (eventType == 23 && !eventApplied)
                {
                    deposit -= deposit / eventValues[23];
                    eventApplied = true;
                }
                else if (eventType == 24 && !eventApplied)
                {
                    money -= money / eventValues[24];
                    eventApplied = true;
                }
                else if (eventType == 25 && !eventApplied)
                {
                    money -= money / eventValues[25];
                    eventApplied = true;
                }
                else if (eventType == 26 && !eventApplied)
                {
                    money -= money / eventValues[26];
                    eventApplied = true;
                }
                else if (eventType == 27 && !eventApplied)
                {
                    money -= money / eventValues[27];
                    eventApplied = true;
                }
                else if (eventType == 28 && !eventApplied)
                {
                    money -= money / eventValues[28];
                    eventApplied = true;
                }
                else if (eventType == 29 && !eventApplied)
                {
                    deposit -= deposit / eventValues[29];
                    eventApplied = true;
                }
                else if (eventType == 30 && !eventApplied)
                {
                    deposit -= deposit / eventValues[30];
                    eventApplied = true;
                }
                else if (eventType == 31 && !eventApplied)
                {
                    money -= money / eventValues[31];
                    eventApplied = true;
                }
                else if (eventType == 32 && !eventApplied)
                {
                    // 得到货物：已有同名货物则按数量加权平均价格，否则放入空仓位
                    for (int i = 0; i < slotCount; i++)
                    {
                        // Each slot is tested for a name match before it is tested for being
                        // empty. An empty slot ahead of an existing entry with the same name
                        // therefore takes the goods as a separate entry.
                        if (selfGoods[i] != null && selfGoods[i].name.equals(eventGoods[9].name))
                        {
                            // Average cost weighted by amount: 10 owned at 100 and 5 at 40 give
                            // (1000 + 200) / 15 = 80. The two amounts must not sum to zero.
                            selfGoods[i].price = (selfGoods[i].price * selfGoods[i].amount + eventGoods[9].price * eventGoods[9].amount) / (selfGoods[i].amount + eventGoods[9].amount);
                            // The cast to short wraps if the sum exceeds 32767.
                            selfGoods[i].amount = (short) (selfGoods[i].amount + eventValues[32]);
                            break;
                        }
                        if (selfGoods[i] == null)
                        {
                            eventGoods[9].amount = (short) eventValues[32];
                            // Stores the event object itself. Nulling eventGoods[9] later does not
                            // remove it from selfGoods.
                            selfGoods[i] = eventGoods[9];
                            break;
                        }
                    }
                    // Set even when no slot matched and none was empty. The grant is then dropped
                    // and not retried.
                    eventApplied = true;
                }
                else if (eventType == 33 && !eventApplied)
                {
                    for (int i = 0; i < slotCount; i++)
                    {
                        if (selfGoods[i] != null && selfGoods[i].name.equals(eventGoods[3].name))
                        {
                            selfGoods[i].price = (selfGoods[i].price * selfGoods[i].amount + eventGoods[3].price * eventGoods[3].amount) / (selfGoods[i].amount + eventGoods[3].amount);
                            selfGoods[i].amount = (short) (selfGoods[i].amount + eventValues[33]);
                            break;
                        }
                        if (selfGoods[i] == null)
                        {
                            eventGoods[3].amount = (short) eventValues[33];
                            selfGoods[i] = eventGoods[3];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventType == 34 && !eventApplied)
                {
                    for (int i = 0; i < slotCount; i++)
                    {
                        if (selfGoods[i] != null && selfGoods[i].name.equals(eventGoods[4].name))
                        {
                            selfGoods[i].price = (selfGoods[i].price * selfGoods[i].amount + eventGoods[4].price * eventGoods[4].amount) / (selfGoods[i].amount + eventGoods[4].amount);
                            selfGoods[i].amount = (short) (selfGoods[i].amount + eventValues[34]);
                            break;
                        }
                        if (selfGoods[i] == null)
                        {
                            eventGoods[4].amount = (short) eventValues[34];
                            selfGoods[i] = eventGoods[4];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventType == 35 && !eventApplied)
                {
                    for (int i = 0; i < slotCount; i++)
                    {
                        if (selfGoods[i] != null && selfGoods[i].name.equals(eventGoods[eventGoodsIndex].name))
                        {
                            // Same weighted average as above, using the goods at eventGoodsIndex.
                            // That index must be within eventGoods and point to a non-null entry.
                            selfGoods[i].price = (selfGoods[i].price * selfGoods[i].amount + eventGoods[eventGoodsIndex].price * eventGoods[eventGoodsIndex].amount)
                                    / (selfGoods[i].amount + eventGoods[eventGoodsIndex].amount);
                            selfGoods[i].amount = (short) (selfGoods[i].amount + eventValues[35]);
                            break;
                        }
                        if (selfGoods[i] == null)
                        {
                            eventGoods[eventGoodsIndex].amount = (short) eventValues[35];
                            selfGoods[i] = eventGoods[eventGoodsIndex];
                            break;
                        }
                    }
                    eventApplied = true;
                }
                else if (eventType == 36 && !eventApplied)
                {
                    // Types 36 to 40 and 44 to 49 lower health by eventValues[type]. The game-over
                    // check runs only in state 5, not here.
                    health -= eventValues[36];
                    eventApplied = true;
                }
                else if (eventType == 37 && !eventApplied)
                {
                    health -= eventValues[37];
                    eventApplied = true;
                }
                else if (eventType == 38 && !eventApplied)
                {
                    health -= eventValues[38];
                    eventApplied = true;
                }
                else if (eventType == 39 && !eventApplied)
                {
                    health -= eventValues[39];
                    eventApplied = true;
                }
                else if (eventType == 40 && !eventApplied)
                {
                    health -= eventValues[40];
                    eventApplied = true;
                }
                else if (eventType == 41 && !eventApplied)
                {
                    // Types 41 to 43 add eventValues[type] thousands to debt. A value of 5 adds
                    // 5000. The byte is promoted to int before multiplying, so the product cannot
                    // overflow a byte.
                    debt += eventValues[41] * 1000;
                    eventApplied = true;
                }
                else if (eventType == 42 && !eventApplied)
                {
                    debt += eventValues[42] * 1000;
                    eventApplied = true;
                }
                else if (eventType == 43 && !eventApplied)
                {
                    debt += eventValues[43] * 1000;
                    eventApplied = true;
                }
                else if (eventType == 44 && !eventApplied)
                {
                    health -= eventValues[44];
                    eventApplied = true;
                }
                else if (eventType == 45 && !eventApplied)
                {
                    health -= eventValues[45];
                    eventApplied = true;
                }
                else if (eventType == 46 && !eventApplied)
                {
                    health -= eventValues[46];
                    eventApplied = true;
                }
                else if (eventType == 47 && !eventApplied)
                {
                    health -= eventValues[47];
                    eventApplied = true;
                }
                else if (eventType == 48 && !eventApplied)
                {
                    health -= eventValues[48];
                    eventApplied = true;
                }
                else if (eventType == 49 && !eventApplied)
                {
                    health -= eventValues[49];
                    eventApplied = true;
                }
                // Runs on every state 9 frame, including frames after the event applied. Goods
                // events must therefore apply on the first frame, while eventGoods is still
                // filled.
                for (int i = 0; i < eventGoods.length; i++)
                {
                    if (eventGoods[i] != null)
                    {
                        eventGoods[i] = null;
                    }
                }
            }
            else if (state != 6 && state == 7 && selfGoods != null)
            {
                // 清掉数量为零的货物
                for (byte i = 0; i < selfGoods.length; i++)
                {
                    if (selfGoods[i] != null && selfGoods[i].amount == 0)
                    {
                        selfGoods[i] = null;
                        // Runs after the slot is set to null, so the logged value is always null.
                        System.out.println(new StringBuffer().append("selfGoods[").append(i).append("]=")
                                .append(selfGoods[i]).toString());
                    }
                }
            }
        }
        // Called for every state, including states that skip all the updates above.
        paintScreen(graphics);
    }
}
